#!/bin/sh
# Starts the backend stand-in (a test replacement for the app's server) on 127.0.0.1:<port>.
# Usage: stubs/backend/run.sh <port>     Prints "LISTENING <port>" once ready.
# Env: RESEND_WAIT_SECONDS (wait between confirmation codes, default 60), BACKEND_BUILD_DIR (class output dir).
set -e
[ -n "$1" ] || { echo "usage: $0 <port>" >&2; exit 2; }
DIR=$(cd "$(dirname "$0")" && pwd)
OUT=${BACKEND_BUILD_DIR:-${TMPDIR:-/tmp}/backend-standin-classes}
mkdir -p "$OUT"
javac -encoding UTF-8 --release 17 -d "$OUT" "$DIR/BackendServer.java"
exec java -Dfile.encoding=UTF-8 -Dbackend.dir="$DIR" -Dbackend.resendWait="${RESEND_WAIT_SECONDS:-60}" -cp "$OUT" BackendServer "$1"
