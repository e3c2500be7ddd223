#!/usr/bin/env bash
# Starts the app on this machine: the stand-in operator server and the MQTT broker (stubs/server/start.sh),
# then the app under Robolectric, its host here (AppLauncher): MyApplication and the launcher SplashActivity
# from the manifest; after the 2 s splash it prints the screen reached and its texts. Stops the stand-ins after.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/start.sh
trap 'bash stubs/server/stop.sh' EXIT
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
  -Dobralin.server="http://127.0.0.1:${OBRALIN_PORT:-8080}/" -Dobralin.pages="http://127.0.0.1:${OBRALIN_PORT:-8080}/" \
  -Dobralin.mqtt="tcp://127.0.0.1:${OBRALIN_MQTT_PORT:-1883}" | grep -E '^Screen:'
