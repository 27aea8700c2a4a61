// The chat page of the bundle: #/<conversationId>?token&fontSize&conversationType=4&api. It shows the
// conversation's questions and answers, asks on the app's onAsk/reAsk, and reports to the app
// through the webkit bridge (startAnswer, answerEnd, selectStart, saveNote, readText ...).
(function () {
  var chat = {
    send: function (action, params) {
      if (window.webkit && window.webkit.sendAction) {
        window.webkit.sendAction(JSON.stringify({action: action, params: params || {}}));
      }
    },
    request: function (method, path, body) {
      return fetch(chat.api + path, {
        method: method,
        headers: {'Authorization': 'Bearer ' + chat.token, 'Content-Type': 'application/json'},
        body: body ? JSON.stringify(body) : undefined
      }).then(function (r) { return r.json(); });
    },
    open: function (id, query) {
      var params = new URLSearchParams(query);
      chat.id = id;
      chat.token = params.get('token') || chat.token || '';
      chat.api = params.get('api') || chat.api;
      if (params.get('fontSize')) document.body.style.fontSize = params.get('fontSize') + 'px';
      // The app's window.getAction hands actions to the page registered under the route's path.
      window.pages = window.pages || {};
      window.pages[String(id)] = chat.action;
      document.getElementById('chat-items').innerHTML = '';
      chat.request('GET', 'conversation/question/list?page=1&size=100&conversationId=' + id).then(function (res) {
        ((res.data && res.data.items) || []).forEach(chat.show);
        chat.send('onLoad');
      });
    },
    show: function (item) {
      var box = document.getElementById('chat-items');
      var q = document.createElement('p');
      q.className = 'question';
      q.textContent = item.question;
      var a = document.createElement('p');
      a.className = 'answer';
      a.textContent = item.answer;
      var bean = {conversationId: chat.id, itemId: item.id, question: item.question, answer: item.answer};
      q.oncontextmenu = function () { chat.send('questionSelectStart', bean); };
      a.oncontextmenu = function () { chat.send('selectStart', bean); };
      var tools = document.createElement('div');
      [['复制', 'copyContent'], ['朗读', 'readText'], ['存为笔记', 'saveNote'], ['重新回答', 'reAsk'], ['举报', 'report']].forEach(function (t) {
        var b = document.createElement('button');
        b.textContent = t[0];
        b.onclick = function () {
          chat.send(t[1], t[1] === 'readText' ? {text: item.answer} : t[1] === 'report' ? {itemId: item.id} : bean);
        };
        tools.appendChild(b);
      });
      box.appendChild(q);
      box.appendChild(a);
      box.appendChild(tools);
    },
    ask: function (params) {
      chat.send('startAnswer');
      chat.request('POST', 'conversation/question', {
        question: params.question, answer: '', conversationId: chat.id, conversationType: 4,
        search: params.search || 0, questionType: params.questionType || 0, model: params.model
      }).then(function (res) {
        var d = res.data || {};
        chat.open(chat.id, '');
        chat.send('updateConversationTitle', {questionId: String(d.questionId || '')});
        chat.send('answerEnd');
      });
    },
    action: function (action, p) {
      if (action === 'onAsk' || action === 'reAsk') {
        chat.ask(p);
      } else if (action === 'stopAnswer') {
        chat.send('answerEnd');
      } else if (action === 'changeTheme') {
        document.body.style.background = p.mode === 'dark' ? '#000' : '';
        document.body.style.color = p.mode === 'dark' ? '#eee' : '';
      }
    }
  };
  window.chatPage = chat;
})();
