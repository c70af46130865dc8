-- Operation plan (entity sfc_manftech): headers of an order's plans and their operation entries.
CREATE TABLE IF NOT EXISTS t_sfc_manftech (fid BIGINT PRIMARY KEY, forderid BIGINT);
CREATE TABLE IF NOT EXISTS t_sfc_manftechentry (fentryid BIGINT PRIMARY KEY, fid BIGINT, foprparent INT, foperno VARCHAR(20));
