#!/usr/bin/env bash
# Starts the shop API stand-in (stubs/api), then the app under Robolectric, its host, pointed at
# it; prints the texts of the top screen once it has loaded, and stops both.
set -euo pipefail
cd "$(dirname "$0")"
port="${1:-8089}"
mkdir -p target
java stubs/api/ShopApiServer.java "$port" > target/api-stand-in.log 2>&1 &
api=$!
trap 'kill $api' EXIT
for _ in $(seq 50); do (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
mvn -q -B test -Dtest=AppStart -Dsydeza.api.url="http://127.0.0.1:$port" -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
  | grep -v 'Robolectric\] WARN'
