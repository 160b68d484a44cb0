#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) and reads console commands on standard input (README).
set -euo pipefail
cd "$(dirname "$0")/.."
build=${BUILD_DIR:-target}
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dbuild.dir="$build" \
    -Dmdep.includeScope=test -Dmdep.outputFile="$build/classpath.txt" >&2
# The S3 stand-in's uploads stay after the run; java.io is opened for Robolectric's image decoding.
uploads=$(realpath -m "$build/s3-uploads")
mkdir -p "$uploads"
exec java -Xmx3g -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging.enabled=false \
    --add-opens java.base/java.io=ALL-UNNAMED -Ds3.standin.dir="$uploads" \
    -cp "$build/test-classes:$build/classes:$(cat "$build/classpath.txt")" host.Console "$@"
