#!/usr/bin/env bash
# Stops what start.sh started: the stand-in operator server and mosquitto, by the PIDs it recorded.
set -uo pipefail
run="$(cd "$(dirname "$0")" && pwd)/target/run"
for name in server mosquitto; do
  pidfile="$run/$name.pid"
  [ -f "$pidfile" ] || continue
  pid="$(cat "$pidfile")"
  if kill -0 "$pid" 2>/dev/null; then
    kill "$pid"
    for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
    kill -0 "$pid" 2>/dev/null && kill -9 "$pid"
    echo "stopped $name (pid $pid)"
  fi
  rm -f "$pidfile"
done
