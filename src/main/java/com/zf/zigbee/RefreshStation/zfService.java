/*
 * Supplies station code with the shared client list and a JdbcTemplate.
 */
package com.zf.zigbee.RefreshStation;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

public interface zfService {

	List<zigbeeclient> getLs_c();

	JdbcTemplate getJdbcTemplate();

}
