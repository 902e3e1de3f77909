#!/usr/bin/env bash
# Installs (Debian, as root) and starts what the receiver talks to: MariaDB with the database zf
# and its user, and the XMPP server prosody with the receiver's account and two phone accounts.
# Run from the project's root. The schema itself is loaded apart: mysql -uzf -pzf zf < db/zf.sql
set -e
export DEBIAN_FRONTEND=noninteractive
command -v mariadbd >/dev/null && command -v prosody >/dev/null && command -v openssl >/dev/null ||
  { apt-get update -qq && apt-get install -y -qq mariadb-server prosody openssl >/dev/null; }

cp db/zf.cnf /etc/mysql/mariadb.conf.d/60-zf.cnf
service mariadb restart
mysql < db/user.sql

# prosody demands STARTTLS: a self-signed certificate for localhost
if [ ! -f /etc/prosody/certs/localhost.crt ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=localhost \
    -keyout /etc/prosody/certs/localhost.key -out /etc/prosody/certs/localhost.crt 2>/dev/null
  chgrp prosody /etc/prosody/certs/localhost.*
  chmod 640 /etc/prosody/certs/localhost.*
fi
mkdir -p /run/prosody
chown prosody:prosody /run/prosody
prosodyctl status >/dev/null 2>&1 || prosodyctl start
# the receiver (message_user / message_password of SystemConfig.properties) and two phones
prosodyctl register admin localhost 123456
prosodyctl register nurse1 localhost 123456
prosodyctl register nurse2 localhost 123456
