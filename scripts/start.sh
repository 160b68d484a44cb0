#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) and reads console commands on standard input (README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests test-compile dependency:build-classpath ${BUILD_DIR:+-Dbuild.dir=$BUILD_DIR} \
    -Dmdep.includeScope=test -Dmdep.outputFile=${BUILD_DIR:-target}/classpath.txt >&2
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging.enabled=false \
    -cp "${BUILD_DIR:-target}/test-classes:${BUILD_DIR:-target}/classes:$(cat ${BUILD_DIR:-target}/classpath.txt)" host.Console "$@"
