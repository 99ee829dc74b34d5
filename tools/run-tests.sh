#!/usr/bin/env bash
# Builds and runs the tests (arguments go to Maven, e.g. -Dtest=SomeTest): starts the backend stand-in (stubs/backend) on 127.0.0.1, runs Maven, stops it.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${BACKEND_PORT:-18080}
log=$PWD/target-backend.log
RESEND_WAIT_SECONDS=${RESEND_WAIT_SECONDS:-2} stubs/backend/run.sh "$port" > "$log" 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do grep -q LISTENING "$log" 2>/dev/null && break; sleep 1; done
mvn -B -q clean test -Dbackend.url="http://127.0.0.1:$port/api/" -Dbackend.log="$log" "$@"
