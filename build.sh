#!/bin/bash
# One command, clean machine: installs Debian's aapt + android-framework-res if missing, then builds and tests.
#   bash build.sh            (extra args go to Maven, e.g. bash build.sh -o)
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  (apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip) >/dev/null
fi
command -v python3 >/dev/null || { echo "python3 is needed by tools/aapt1-compat.py" >&2; exit 1; }
exec mvn -B "$@" verify
