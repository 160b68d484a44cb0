#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) and reads console commands on standard input (README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -DskipTests test-compile dependency:build-classpath \
    -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt >&2
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging.enabled=false \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" host.Console "$@"
