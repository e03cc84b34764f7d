-- @ExcludeApps <BO>
INSERT INTO AS_ITM_I8 (ID_ITM, LCL, NM_ITM, DE_ITM) VALUES ('1001', 'en', 'Shirt', 'Blue shirt, cotton');
INSERT INTO AS_ITM_I8 (ID_ITM, LCL, NM_ITM, DE_ITM) VALUES ('1002', 'en', 'Cap', 'Red cap');
