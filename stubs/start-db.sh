#!/usr/bin/env bash
# Part of the host stand-in (stubs/, see README.md). Starts the local PostgreSQL (Debian's package,
# installed when absent), creates the role and the database if missing and loads stubs/schema.sql.
# The names match the JDBC defaults in stubs/.../org/compiere/util/DB.java. Run as root.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
db=idempiere user=adempiere password=adempiere

if ! command -v pg_ctlcluster >/dev/null; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi
version=$(ls /usr/lib/postgresql | sort -n | tail -n 1)
pg_lsclusters -h | grep -q "^$version main" || pg_createcluster "$version" main
pg_ctlcluster "$version" main status >/dev/null || pg_ctlcluster "$version" main start
for _ in $(seq 60); do pg_isready -q -h localhost && break; sleep 1; done

sql() { runuser -u postgres -- psql -qtAc "$1"; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname = '$user'")" = 1 ] || sql "CREATE ROLE $user LOGIN PASSWORD '$password'"
[ "$(sql "SELECT 1 FROM pg_database WHERE datname = '$db'")" = 1 ] || runuser -u postgres -- createdb -O "$user" "$db"
PGPASSWORD=$password PGOPTIONS="-c client_min_messages=warning" psql -q -v ON_ERROR_STOP=1 -h localhost -U "$user" -d "$db" -f "$here/schema.sql"
echo "PostgreSQL $version is up with database $db"
