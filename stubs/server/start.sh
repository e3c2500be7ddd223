#!/usr/bin/env bash
# Starts the stand-ins the app talks to, on this machine only: Debian's mosquitto as the MQTT broker
# on 127.0.0.1:${OBRALIN_MQTT_PORT:-1883} (anonymous, no persistence) and the stand-in operator
# server on 127.0.0.1:${OBRALIN_PORT:-8080}, both in the background; waits until both accept
# connections and prints their PIDs and ports. Logs and PID files: stubs/server/target/run/.
# Point the app at them with -Dobralin.server=http://127.0.0.1:8080/ -Dobralin.mqtt=tcp://127.0.0.1:1883.
# The SMS codes the server "sends" are in its log: grep 'SMS code' stubs/server/target/run/server.log
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
server_port="${OBRALIN_PORT:-8080}"
mqtt_port="${OBRALIN_MQTT_PORT:-1883}"
run="$here/target/run"
jar="$here/target/obralin-server-1.0.jar"
mkdir -p "$run"

alive() { [ -f "$1" ] && kill -0 "$(cat "$1")" 2>/dev/null; }
listening() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
wait_port() { # port pid name
  for _ in $(seq 1 300); do
    if listening "$1"; then return 0; fi
    if ! kill -0 "$2" 2>/dev/null; then echo "$3 exited; see its log in $run" >&2; return 1; fi
    sleep 0.1
  done
  echo "$3 did not open port $1 in 30 s; see its log in $run" >&2
  return 1
}

if alive "$run/mosquitto.pid" || alive "$run/server.pid"; then
  echo "already running (stop it with $here/stop.sh)" >&2
  exit 1
fi
for port in "$mqtt_port" "$server_port"; do
  if listening "$port"; then echo "port $port on 127.0.0.1 is already in use" >&2; exit 1; fi
done

if [ ! -x /usr/sbin/mosquitto ]; then
  echo "/usr/sbin/mosquitto is missing: install Debian's mosquitto package (apt-get install mosquitto)" >&2
  exit 1
fi
if [ ! -f "$jar" ] || [ -n "$(find "$here/src" "$here/pom.xml" -newer "$jar" -print -quit)" ]; then
  mvn -q -f "$here/pom.xml" package
fi

cat > "$run/mosquitto.conf" <<CONF
listener $mqtt_port 127.0.0.1
allow_anonymous true
persistence false
CONF
nohup /usr/sbin/mosquitto -c "$run/mosquitto.conf" > "$run/mosquitto.log" 2>&1 &
echo $! > "$run/mosquitto.pid"
wait_port "$mqtt_port" "$(cat "$run/mosquitto.pid")" mosquitto

nohup java -Dobralin.mqtt="tcp://127.0.0.1:$mqtt_port" -Dobralin.uploads="$here/target/uploads" \
  -Dobralin.data="$here/data.json" -jar "$jar" "$server_port" > "$run/server.log" 2>&1 &
echo $! > "$run/server.pid"
wait_port "$server_port" "$(cat "$run/server.pid")" server

echo "mosquitto pid $(cat "$run/mosquitto.pid") on tcp://127.0.0.1:$mqtt_port (log $run/mosquitto.log)"
echo "server    pid $(cat "$run/server.pid") on http://127.0.0.1:$server_port/ (log $run/server.log)"
