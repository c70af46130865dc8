-- Example operation plans: plan 1 of order 100, and plans 2 and 3 both of order 200.
MERGE INTO t_sfc_manftech VALUES (1, 100), (2, 200), (3, 200);
MERGE INTO t_sfc_manftechentry VALUES (11, 1, 1, '10'), (12, 1, 1, '20'), (13, 1, 2, '10'), (21, 2, 1, '10'), (31, 3, 1, '10');
