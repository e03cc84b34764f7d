-- @ExcludeApps <POS, BO>
INSERT INTO AS_ITM_I8 (ID_ITM, LCL, NM_ITM, DE_ITM) VALUES ('1003', 'en', 'Belt', 'Brown belt');
