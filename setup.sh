#!/usr/bin/env bash
# The machine setup that run.sh, the tests and .ci/run share: sudo where it is missing, the appliance's
# install root /bsc/campusMgr linked to this checkout's stubs/, and the served script packages put into
# the webapps (YUI 2.9.0 from npm as js/yui/, Prototype 1.7.3 from Debian as js/prototype.js).
set -e
cd "$(dirname "$0")"
need=()
command -v sudo >/dev/null || need+=(sudo)
[ -f /usr/share/javascript/prototype/prototype.js ] || need+=(libjs-prototype)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
mkdir -p /bsc && ln -sfn "$PWD/stubs" /bsc/campusMgr
web=src/main/webapp
if [ ! -f $web/js/yui/yahoo-dom-event/yahoo-dom-event.js ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack -q yui2@2.9.0 >/dev/null && tar xzf yui2-2.9.0.tgz)
  mkdir -p $web/js/yui && cp -r "$tmp"/package/build/. $web/js/yui/
  rm -rf "$tmp"
fi
# yui2's button.js and button-min.js are edited copies whose init finds no <button> in a button made from a
# configuration (the pages' calendar buttons); the package keeps YUI's own file as button.old.js.
cp $web/js/yui/button/button.old.js $web/js/yui/button/button-min.js
cp /usr/share/javascript/prototype/prototype.js $web/js/prototype.js
