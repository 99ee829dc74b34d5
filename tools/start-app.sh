#!/usr/bin/env bash
# Starts the app: the backend stand-in, the build, and the app under Robolectric from its manifest
# (src/test/java/ru/prideren/englishwords/StartApp.java); prints each screen that the app shows by itself.
set -euo pipefail
exec bash "$(dirname "$0")/run-tests.sh" -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
