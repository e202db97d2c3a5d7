#!/usr/bin/env bash
# Starts the program as it runs here: the backend stand-in (stubs/server), then the app under
# Robolectric from SplashActivity, pointed at the stand-in; prints what the home tab shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile
mvn -q -B dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.selvolor.tuanduoduo.Start
