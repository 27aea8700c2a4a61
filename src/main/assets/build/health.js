// The health report page of the bundle: #/editor/healthReport (the packaged page) or #/healthReport
// (a downloaded bundle). The app hands the report in with openHealthReport (base64 JSON: cover, score,
// report, tip, title, canGenerate); where the report may be made again, the button asks the app for a
// new one (generateHealthReport).
(function () {
  var routes = ['editor/healthReport', 'healthReport'];

  function send(action, params) {
    if (window.webkit && window.webkit.sendAction) {
      window.webkit.sendAction(JSON.stringify({action: action, params: params || {}}));
    }
  }

  function path() {
    return location.hash.replace(/^#\//, '').split('?')[0];
  }

  function text(id, value) {
    document.getElementById(id).textContent = value == null ? '' : value;
  }

  function action(name, params) {
    if (name !== 'openHealthReport') return;
    var bytes = Uint8Array.from(atob(params.data), function (c) { return c.charCodeAt(0); });
    var report = JSON.parse(new TextDecoder('utf-8').decode(bytes));
    text('health-title', report.title);
    text('health-score', report.score);
    text('health-report', report.report);
    text('health-tip', report.tip);
    document.getElementById('health-generate').style.display = report.canGenerate ? '' : 'none';
  }

  function start() {
    if (routes.indexOf(path()) < 0) return;
    var sections = document.querySelectorAll('section');
    for (var i = 0; i < sections.length; i++) {
      sections[i].className = sections[i].id === 'healthReport' ? 'shown' : '';
    }
    window.pages = window.pages || {};
    window.pages[path()] = action;
    window.getAction = window.getAction || function (json) {
      var data = JSON.parse(json);
      var page = window.pages[path()];
      if (page) page(data.action, data.params || {});
    };
    send('loadComplete');
  }

  window.addEventListener('DOMContentLoaded', function () {
    document.getElementById('health-generate').onclick = function () {
      send('generateHealthReport');
    };
    start();
  });
  window.addEventListener('hashchange', function () { setTimeout(start, 0); });
})();
