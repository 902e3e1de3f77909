-- Schema of the zf database at version V1.00.05: the receiver upgrades it to V1.00.06 on its first start.
-- Load it into an empty database: mysql -uzf -pzf zf < db/zf.sql

-- partitioned by day: Part_Create_Partition adds the partitions of today and tomorrow
CREATE TABLE t_his (id INT NOT NULL AUTO_INCREMENT, card_sn INT, dt DATETIME NOT NULL DEFAULT NOW(),
  layer_id INT, geo_x DOUBLE, geo_y DOUBLE, inside_qyids VARCHAR(200), inside_qymcs VARCHAR(200),
  PRIMARY KEY (id, dt)) PARTITION BY RANGE (TO_DAYS(dt)) (PARTITION p0 VALUES LESS THAN (0));
CREATE TABLE t_his_backup LIKE t_his;
CREATE TABLE t_rssi (StationID INT NOT NULL, CardID INT NOT NULL, RSSI INT NOT NULL, DT DATETIME NOT NULL,
  real_rssi INT) PARTITION BY RANGE (TO_DAYS(DT)) (PARTITION p0 VALUES LESS THAN (0));
CREATE TABLE t_temp LIKE t_rssi;
CREATE TABLE t_monitor (StationID INT NOT NULL, CardID INT NOT NULL, RSSI INT NOT NULL, RSSI_Monitor INT,
  DT DATETIME NOT NULL, real_rssi INT) PARTITION BY RANGE (TO_DAYS(DT)) (PARTITION p0 VALUES LESS THAN (0));

CREATE TABLE t_monitor_temp (StationID INT NOT NULL, CardID INT NOT NULL, RSSI INT NOT NULL, rssi_monitor INT NOT NULL,
  DT TIMESTAMP NOT NULL, real_rssi INT NOT NULL, PRIMARY KEY (CardID, StationID)) ENGINE = MEMORY;

CREATE TABLE t_jz_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, mc VARCHAR(100), ip VARCHAR(50), type INT DEFAULT 1,
  RepairRSSI INT DEFAULT 0, one_metre_RSSI INT DEFAULT 0, decay_rate DOUBLE DEFAULT 0, port INT, YXJL DOUBLE DEFAULT 0,
  station_id INT NOT NULL, XGJZ VARCHAR(200), XZJL DOUBLE DEFAULT 0, layer_id INT);
CREATE TABLE t_dm_layer (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, dm VARCHAR(100), min_x DOUBLE, min_y DOUBLE,
  max_x DOUBLE, max_y DOUBLE, url VARCHAR(200), layer_name VARCHAR(100), datas_name VARCHAR(100), space_name VARCHAR(100),
  scale DOUBLE, bjtx VARCHAR(200), NO_USE_MAPSERVER INT, dsid INT, hly VARCHAR(200));
CREATE TABLE t_alarm (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, cardID INT, sourceStationID INT, messageType INT,
  dt DATETIME NOT NULL DEFAULT NOW(), status INT NOT NULL DEFAULT 0, cljg VARCHAR(200), inside_qyids VARCHAR(200),
  inside_qymcs VARCHAR(200), geo_x DOUBLE, geo_y DOUBLE, layer_id INT, layer_name VARCHAR(100));

CREATE TABLE t_ry_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, mc VARCHAR(50), xb INT, zp VARCHAR(200),
  zpsmall VARCHAR(200), zpbig VARCHAR(200), sjh1 VARCHAR(50));
CREATE TABLE t_ryk_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, sn INT, ryid INT);
CREATE TABLE t_lrjk_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, ryid INT, ycbx VARCHAR(500));
CREATE TABLE t_lrxx_qs (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, ryid INT, xm VARCHAR(50), gx INT, lxfs VARCHAR(50));
CREATE TABLE t_lrxx_jbxx (id INT NOT NULL PRIMARY KEY, cw INT);
CREATE TABLE t_cw_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, mc VARCHAR(50), sjid INT);
CREATE TABLE t_fj_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, mc VARCHAR(50), sjid INT);
CREATE TABLE t_ds_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, mc VARCHAR(50));
CREATE TABLE t_dm_xb (id INT NOT NULL PRIMARY KEY, mc VARCHAR(50));
CREATE TABLE t_dm_mz LIKE t_dm_xb;
CREATE TABLE t_dm_hyzk LIKE t_dm_xb;
CREATE TABLE t_dm_xl LIKE t_dm_xb;
CREATE TABLE t_dm_rwgx LIKE t_dm_xb;
CREATE TABLE tjz_dm_jzlx LIKE t_dm_xb;
CREATE TABLE tjz_dm_jgjb LIKE t_dm_xb;
CREATE TABLE tjz_dadj_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, ryid INT, xm VARCHAR(50), sjh VARCHAR(50),
  cym VARCHAR(50), sfzh VARCHAR(30), xb INT, mz INT, zp VARCHAR(200), zpsmall VARCHAR(200), zpbig VARCHAR(200), csrq DATE,
  hyzk INT, zzmm VARCHAR(50), jzd VARCHAR(200), hjlx VARCHAR(50), hjd VARCHAR(200), whcd INT, jyqk VARCHAR(200),
  zw VARCHAR(50), dwdh VARCHAR(50), dwmc VARCHAR(100), dwdz VARCHAR(200), gxbm INT, jssj DATE, jzws VARCHAR(50),
  jzlx INT, jgjb INT, xzfw VARCHAR(200), jzks DATE, jzjz DATE, jsfs VARCHAR(50), zm VARCHAR(100), xz VARCHAR(100),
  fjx VARCHAR(100), pjjg VARCHAR(100), pjrq DATE, pjsh VARCHAR(100), yfxs VARCHAR(100), xqks DATE, ypxq VARCHAR(50),
  jzzt VARCHAR(50), zt VARCHAR(50));

CREATE TABLE t_wh_yh (yhid INT NOT NULL AUTO_INCREMENT PRIMARY KEY, yhm VARCHAR(50), nc VARCHAR(50), zt INT DEFAULT 0);
CREATE TABLE t_wh_js (jsid INT NOT NULL PRIMARY KEY, jsbm VARCHAR(50), mc VARCHAR(50));
CREATE TABLE t_wh_yh_js (yhid INT NOT NULL, jsid INT NOT NULL, PRIMARY KEY (yhid, jsid));
CREATE TABLE t_wh_xtsz (DM INT NOT NULL PRIMARY KEY, MC VARCHAR(100), BM VARCHAR(100), SM VARCHAR(500), SJS VARCHAR(200));
CREATE TABLE t_wh_xtbb (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, gxr VARCHAR(50), bbh VARCHAR(20),
  gxnr VARCHAR(500), dt DATETIME NOT NULL DEFAULT NOW());

CREATE TABLE t_qy_jbxx (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, mc VARCHAR(100), layer_id INT);
CREATE TABLE t_qy_zb (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, qyid INT, x DOUBLE, y DOUBLE);
CREATE TABLE t_qy_bjsz (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, qyid INT, bjlx INT);
CREATE TABLE t_qy_alarm (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, bjszid INT, cardsn INT, bjlx INT, sm VARCHAR(200),
  status INT NOT NULL DEFAULT 0, cljg VARCHAR(200), geo_x DOUBLE, geo_y DOUBLE, dt DATETIME NOT NULL DEFAULT NOW(),
  gyls VARCHAR(200));

INSERT INTO t_wh_xtbb (gxr, bbh, gxnr) VALUES ('admin', 'V1.00.05', 'V1.00.05');
INSERT INTO t_wh_js (jsid, jsbm, mc) VALUES (14, 'admin', 'administrators'), (15, 'mobile_users', 'mobile users');

DELIMITER $$
-- adds to a day-partitioned table the partitions that today's and tomorrow's rows need
CREATE PROCEDURE Part_Create_Partition(IN tb VARCHAR(64))
BEGIN
  DECLARE d DATE DEFAULT CURDATE();
  WHILE d <= CURDATE() + INTERVAL 1 DAY DO
    IF NOT EXISTS (SELECT 1 FROM information_schema.partitions WHERE table_schema = DATABASE()
        AND table_name = tb AND partition_description >= TO_DAYS(d + INTERVAL 1 DAY)) THEN
      SET @sql = CONCAT('ALTER TABLE ', tb, ' ADD PARTITION (PARTITION p', DATE_FORMAT(d, '%Y%m%d'),
        ' VALUES LESS THAN (', TO_DAYS(d + INTERVAL 1 DAY), '))');
      PREPARE st FROM @sql;
      EXECUTE st;
      DEALLOCATE PREPARE st;
    END IF;
    SET d = d + INTERVAL 1 DAY;
  END WHILE;
END$$

CREATE EVENT e_create_partition ON SCHEDULE EVERY 1 DAY STARTS CURDATE() + INTERVAL 1 HOUR DO
BEGIN
  CALL Part_Create_Partition('t_his');
  CALL Part_Create_Partition('t_his_backup');
  CALL Part_Create_Partition('t_temp');
  CALL Part_Create_Partition('t_rssi');
  CALL Part_Create_Partition('t_monitor');
END$$
DELIMITER ;
