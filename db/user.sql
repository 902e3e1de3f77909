-- The database and the user of bin/applicationContext.xml; run once as MariaDB's root.
-- SUPER lets the receiver switch the event scheduler on.
CREATE DATABASE IF NOT EXISTS zf DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS zf@localhost IDENTIFIED BY 'zf';
GRANT ALL ON zf.* TO zf@localhost;
GRANT SUPER ON *.* TO zf@localhost;
