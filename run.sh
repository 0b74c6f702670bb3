#!/usr/bin/env bash
# Builds and starts one of the two programs: "bash run.sh admin" (the console, port $ADMIN_PORT, 8080 by
# default) or "bash run.sh portal" (the end-user portal, port $PORTAL_PORT, 8081 by default).
set -e
cd "$(dirname "$0")"
bash setup.sh
mvn -q -DskipTests package
cp="target/classes:$(cat target/classpath.txt)"
case "$1" in
  admin) exec java -cp "$cp" -Dcatalina.base=tomcat/admin -Dcatalina.home=tomcat/admin -Dyams.dist=stubs \
           -Dadmin.port="${ADMIN_PORT:-8080}" TomcatAdmin start ;;
  portal) exec java -cp "$cp" -Dcatalina.base=tomcat/portal -Dcatalina.home=tomcat/portal -Dyams.dist=stubs \
           -Dportal.port="${PORTAL_PORT:-8081}" TomcatPortal start ;;
  *) echo "usage: bash run.sh admin|portal" >&2; exit 2 ;;
esac
