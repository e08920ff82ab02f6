#!/usr/bin/env bash
# Local MariaDB for the program and its tests: installs it from Debian when missing, starts it on
# 127.0.0.1:3306 (no systemd: mysqld_safe runs in the background), with a self-signed certificate
# for the code's sslMode=REQUIRED and a non-strict sql_mode. Creates the shop's database `pos`
# (user pos / password pos) and `hosting_pos`, the hosting service's stand-in (user and password
# as config.ConexionHosting names them), loading src/main/resources/db/schema.sql and
# stubs/hosting_pos.sql only into a new database. Idempotent; runs as root. With --fresh both
# databases are dropped first and loaded anew (CI does this).
set -euo pipefail
cd "$(dirname "$0")/.."

exec 9>/tmp/pos-db.lock
flock 9    # one run at a time: several people share this machine

if ! command -v mysqld_safe >/dev/null || ! command -v openssl >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server openssl
fi

ssl=/etc/mysql/pos-ssl
if [ ! -f "$ssl/server-key.pem" ]; then
    mkdir -p "$ssl"
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost \
        -keyout "$ssl/server-key.pem" -out "$ssl/server-cert.pem" 2>/dev/null
    chown -R mysql:mysql "$ssl"
fi
cat > /etc/mysql/mariadb.conf.d/99-pos.cnf <<EOF
[mysqld]
bind-address = 127.0.0.1
port = 3306
sql_mode = NO_ENGINE_SUBSTITUTION
ssl_cert = $ssl/server-cert.pem
ssl_key = $ssl/server-key.pem
EOF

if mariadb-admin ping >/dev/null 2>&1 && [ "$(mariadb -N -e 'SELECT @@have_ssl')" != YES ]; then
    mariadb-admin shutdown    # started without the settings above (e.g. by the package install)
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
    mkdir -p /run/mysqld /var/log/mysql
    chown mysql:mysql /run/mysqld /var/log/mysql
    setsid -f mysqld_safe --skip-syslog --log-error=/var/log/mysql/error.log </dev/null >/dev/null 2>&1 9>&-
    for _ in $(seq 120); do
        mariadb-admin ping >/dev/null 2>&1 && break
        sleep 0.5
    done
    mariadb-admin ping >/dev/null || { echo "MariaDB did not start, see /var/log/mysql/error.log" >&2; exit 1; }
fi

# load DB FILE: creates DB and loads FILE only when DB does not exist yet
load() {
    if [ -z "$(mariadb -N -e "SHOW DATABASES LIKE '$1'")" ]; then
        mariadb -e "CREATE DATABASE $1 CHARACTER SET utf8mb4"
        mariadb "$1" < "$2" || { mariadb -e "DROP DATABASE $1"; exit 1; }
    fi
}
[ "${1:-}" != --fresh ] || mariadb -e "DROP DATABASE IF EXISTS pos; DROP DATABASE IF EXISTS hosting_pos"
load pos src/main/resources/db/schema.sql
load hosting_pos stubs/hosting_pos.sql
mariadb <<'EOF'
CREATE USER IF NOT EXISTS 'pos'@'%' IDENTIFIED BY 'pos';
GRANT ALL ON pos.* TO 'pos'@'%';
CREATE USER IF NOT EXISTS 'DB_USER_PLACEHOLDER'@'%' IDENTIFIED BY 'DB_PASSWORD_PLACEHOLDER';
GRANT ALL ON hosting_pos.* TO 'DB_USER_PLACEHOLDER'@'%';
EOF
echo "MariaDB listo en 127.0.0.1:3306 (bases pos y hosting_pos)"
