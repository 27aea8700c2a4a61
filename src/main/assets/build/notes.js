// The note pages of the bundle:
//   #/note?info=<base64 {token, aesKey, noteId, api, jump}> a note, sent in by the app with openDetail
//   #/editor/<id|new>?info=<base64 {token, aesKey, ...}>  the editor, filled by editorDetail
// Both talk to the app through the webkit bridge (sendAction) and answer window.getAction(...).
(function () {
  var info = {};
  var bean = null;
  var editChanged = false;

  function send(action, params) {
    if (window.webkit && window.webkit.sendAction) {
      window.webkit.sendAction(JSON.stringify({action: action, params: params || {}}));
    }
  }

  function route() {
    var hash = location.hash.replace(/^#\//, '');
    var path = hash.split('?')[0];
    var query = new URLSearchParams(hash.indexOf('?') < 0 ? '' : hash.substring(hash.indexOf('?') + 1));
    return {path: path, page: path === 'note' ? 'note' : path.indexOf('editor/') === 0 ? 'editor' : null, query: query};
  }

  function fromBase64(text) {
    var bytes = Uint8Array.from(atob(text), function (c) { return c.charCodeAt(0); });
    return new TextDecoder('utf-8').decode(bytes);
  }

  // Note texts are AES-CTR under the user's key: base64 of a 16-byte counter block, then the data.
  function decrypt(value) {
    if (!value || !info.aesKey || !window.crypto || !crypto.subtle) return Promise.resolve(value || '');
    try {
      var all = Uint8Array.from(atob(value), function (c) { return c.charCodeAt(0); });
      var key = Uint8Array.from(atob(info.aesKey), function (c) { return c.charCodeAt(0); });
      if (all.length < 16) return Promise.resolve(value);
      return crypto.subtle.importKey('raw', key, 'AES-CTR', false, ['decrypt']).then(function (k) {
        return crypto.subtle.decrypt({name: 'AES-CTR', counter: all.slice(0, 16), length: 128}, k, all.slice(16));
      }).then(function (plain) {
        return new TextDecoder('utf-8', {fatal: true}).decode(plain);
      }).catch(function () { return value; });
    } catch (e) {
      return Promise.resolve(value);
    }
  }

  function plainText(b) {
    return b.isDecrypted && b.contentPlainText != null ? Promise.resolve(b.contentPlainText) : decrypt(b.content);
  }

  // Pictures in a note's text are the editor's uploads, kept unencrypted: their link opens as is.
  function imageUrl(key) {
    return /^https?:/.test(key) ? key : info.jump + key;
  }

  // One line of note text: images ![name](key), files [name](file:key), links [text](url),
  // todos "- [ ] text" (the todo's id after #); the rest as text.
  function renderLine(line, box) {
    var p = document.createElement('p');
    var todo = /^- \[( |x)\] (.*?)(?: #(\d+))?$/.exec(line);
    if (todo) {
      p.className = 'todo';
      p.textContent = (todo[1] === 'x' ? '☑ ' : '☐ ') + todo[2];
      p.onclick = function () {
        send('backlogClick', {colorType: 0, content: todo[2], noteBacklogId: Number(todo[3] || 0)});
      };
      box.appendChild(p);
      return;
    }
    var re = /(!?)\[([^\]]*)\]\(([^)]+)\)/g;
    var last = 0;
    var m;
    while ((m = re.exec(line)) !== null) {
      p.appendChild(document.createTextNode(line.substring(last, m.index)));
      var target = m[3];
      var el;
      if (m[1] === '!') {
        el = document.createElement('img');
        el.src = imageUrl(target);
        el.alt = m[2];
        el.style.maxWidth = '100%';
        el.onclick = (function (src) {
          return function () { send('imageClick', {src: imageUrl(src), isEncrypted: false}); };
        })(target);
      } else {
        el = document.createElement('a');
        el.textContent = m[2] || target;
        el.href = 'javascript:void(0)';
        el.onclick = (function (name, t) {
          return function () {
            if (t.indexOf('file:') === 0) {
              send('openFile', {fileKey: t.substring(5), originalName: name, isEncrypted: true});
            } else {
              send('linkClick', {url: t});
            }
          };
        })(m[2], target);
      }
      p.appendChild(el);
      last = re.lastIndex;
    }
    p.appendChild(document.createTextNode(line.substring(last)));
    box.appendChild(p);
  }

  // ---- #/note ----

  var note = {
    open: function (b) {
      bean = b;
      document.getElementById('note-title').textContent = b.title || '';
      var audio = document.getElementById('note-audio');
      var source = b.extra && b.extra.source;
      audio.style.display = 'none';
      if (source) {
        decrypt(source).then(function (key) {
          audio.src = /^https?:/.test(key) ? key : info.api + 'note/audio/stream/' + key;
          audio.style.display = '';
        });
      }
      document.getElementById('note-origin').style.display = b.originContent ? '' : 'none';
      plainText(b).then(function (text) {
        note.text = text;
        var box = document.getElementById('note-content');
        box.innerHTML = '';
        text.split('\n').forEach(function (line) { renderLine(line, box); });
      });
    },
    // The long image: title and text drawn on a canvas, uploaded, then handed to the app by key.
    shareImage: function () {
      var lines = [bean.title || ''].concat((note.text || '').split('\n'));
      var canvas = document.createElement('canvas');
      canvas.width = 750;
      canvas.height = 80 + lines.length * 44;
      var g = canvas.getContext('2d');
      g.fillStyle = '#fff';
      g.fillRect(0, 0, canvas.width, canvas.height);
      g.fillStyle = '#1a1a1a';
      lines.forEach(function (line, i) {
        g.font = i === 0 ? 'bold 36px sans-serif' : '28px sans-serif';
        g.fillText(line, 40, 70 + i * 44);
      });
      canvas.toBlob(function (blob) {
        var form = new FormData();
        form.append('file', blob, 'note-' + (bean.noteId || '') + '.png');
        form.append('encrypted', 'false');
        fetch(info.api + 'file/upload', {method: 'POST', headers: {'Authorization': 'Bearer ' + info.token}, body: form})
          .then(function (r) { return r.json(); })
          .then(function (res) { send('shareImage', {fileKey: (res.data && res.data.fileKey) || ''}); })
          .catch(function () { send('shareImage', {fileKey: ''}); });
      }, 'image/png');
    },
    action: function (action, p) {
      if (action === 'openDetail') {
        note.open(JSON.parse(fromBase64(p.data)));
      } else if (action === 'cleanupAudio') {
        document.getElementById('note-audio').pause();
      } else if (action === 'reloadNetworkResources' && bean) {
        note.open(bean);
      }
    }
  };

  // ---- #/editor/<id|new> ----

  var editor = {
    open: function (b) {
      bean = b;
      document.getElementById('editor-title').value = b.title || '';
      plainText(b).then(function (text) {
        document.getElementById('editor-content').value = text;
        editor.saved = {title: b.title || '', content: text};
        editChanged = false;
      });
    },
    values: function () {
      return {
        title: document.getElementById('editor-title').value,
        content: document.getElementById('editor-content').value
      };
    },
    changed: function () {
      editChanged = true;
      var v = editor.values();
      editor.history.push(v);
      clearTimeout(editor.timer);
      editor.timer = setTimeout(function () {
        send('editorEdit', {noteId: String(editor.noteId), title: v.title, content: v.content});
      }, 500);
    },
    history: [],
    action: function (action, p) {
      if (action === 'editorDetail') {
        editor.open(JSON.parse(fromBase64(p.data)));
      } else if (action === 'handleNativeImageKey') {
        var area = document.getElementById('editor-content');
        var at = area.selectionStart || area.value.length;
        area.value = area.value.substring(0, at) + '\n![image](' + p.fileKey + ')\n' + area.value.substring(at);
        editor.changed();
      }
    }
  };

  function start() {
    var r = route();
    if (!r.page) return;
    var sections = document.querySelectorAll('section');
    for (var i = 0; i < sections.length; i++) {
      sections[i].className = sections[i].id === r.page ? 'shown' : '';
    }
    try {
      info = JSON.parse(fromBase64(r.query.get('info') || '')) || {};
    } catch (e) {
      info = {};
    }
    window.pages = window.pages || {};
    window.pages[r.path] = r.page === 'note' ? note.action : editor.action;
    if (r.page === 'editor') {
      editor.noteId = r.path.substring('editor/'.length);
      editor.history = [];
    }
    if (window.webkit && window.webkit.onDomReady) window.webkit.onDomReady();
    send('onLoad');
    send('loadComplete');
  }

  // The app sends window.getAction('{"action":..,"params":{..}}'); a bundle without its own
  // dispatcher gets this one, which hands the action to the page of the route.
  if (!window.getAction) {
    window.getAction = function (json) {
      var data = JSON.parse(json);
      var p = data.params || {};
      if (data.action === 'setAppInfo' && p.aesKey) info.aesKey = p.aesKey;
      if (data.action === 'fontSize') document.body.style.fontSize = p.fontSize + 'px';
      var page = (window.pages || {})[route().path];
      if (page) page(data.action, p);
    };
  }

  window.addEventListener('DOMContentLoaded', function () {
    document.getElementById('note-origin').onclick = function () {
      decrypt(bean.originContent).then(function (text) {
        send('openOriginContent', {noteType: bean.noteType, originContent: text});
      });
    };
    document.getElementById('note-copy').onclick = function () {
      send('copyContent', {answer: (bean.title ? bean.title + '\n' : '') + (note.text || '')});
    };
    document.getElementById('note-share-image').onclick = note.shareImage;
    document.getElementById('note-content').ondblclick = function () { send('markdownDoubleClick'); };
    document.getElementById('note-audio').onplay = function () { send('startPlaying'); };
    ['editor-title', 'editor-content'].forEach(function (id) {
      var el = document.getElementById(id);
      el.oninput = editor.changed;
      el.onfocus = function () { send('focus', {id: id}); };
    });
    document.getElementById('editor-image').onclick = function () { send('handleUploadImage'); };
    document.getElementById('editor-undo').onclick = function () {
      editor.history.pop();
      var prev = editor.history[editor.history.length - 1] || editor.saved || {title: '', content: ''};
      document.getElementById('editor-title').value = prev.title;
      document.getElementById('editor-content').value = prev.content;
      send('editorUndo');
    };
    document.getElementById('editor-back').onclick = function () {
      var v = editor.values();
      send('backAction', {data: JSON.stringify({title: v.title, content: v.content, hasChanges: String(editChanged)})});
    };
    document.getElementById('editor-done').onclick = function () {
      var v = editor.values();
      send('saveNote', {noteId: bean && bean.noteId, title: v.title, content: v.content, noteType: bean && bean.noteType});
    };
    start();
  });
  window.addEventListener('hashchange', function () { setTimeout(start, 0); });
})();
