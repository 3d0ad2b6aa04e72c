-- Test rows (client 21, IDs 200-299): pay selection 200 has two direct deposit checks, 201 one
-- check and two AR receipts, 202 a check of another payment rule, 203 two checks with their AP payments.
DELETE FROM AD_Attachment WHERE AD_Table_ID IN (1, 2) AND Record_ID BETWEEN 200 AND 299;
DELETE FROM C_Payment WHERE C_BankAccount_ID = 200;
DELETE FROM C_PaySelectionCheck WHERE C_PaySelectionCheck_ID BETWEEN 200 AND 299;
DELETE FROM C_PaySelection WHERE C_PaySelection_ID BETWEEN 200 AND 299;
DELETE FROM C_BP_BankAccount WHERE C_BP_BankAccount_ID BETWEEN 200 AND 299;
DELETE FROM C_BPartner WHERE C_BPartner_ID BETWEEN 200 AND 299;
DELETE FROM C_DocType WHERE C_DocType_ID BETWEEN 200 AND 299;
DELETE FROM C_BankAccount WHERE C_BankAccount_ID = 200;
DELETE FROM C_Bank WHERE C_Bank_ID = 200;
DELETE FROM AD_PrintForm WHERE AD_PrintForm_ID = 200;
DELETE FROM R_MailText WHERE R_MailText_ID = 200;
DELETE FROM AD_User WHERE AD_User_ID = 200;
DELETE FROM AD_OrgInfo WHERE AD_Org_ID = 21;
DELETE FROM AD_Client WHERE AD_Client_ID = 21;

INSERT INTO AD_Client VALUES (21, 'Test Client');
INSERT INTO AD_OrgInfo VALUES (21, '987654321');
INSERT INTO AD_User VALUES (200, 'Clerk');
INSERT INTO R_MailText VALUES (200, 'Remittance', 'Attached.');
INSERT INTO AD_PrintForm VALUES (200, 21, 'Test Form', 200);
INSERT INTO C_Bank VALUES (200, 'Test Bank', '011000015');
INSERT INTO C_BankAccount VALUES (200, 200, '5550001');
INSERT INTO C_DocType VALUES (200, 21, 'APP'), (201, 21, 'ARR');
INSERT INTO C_BPartner VALUES (200, 'EMP-200', 'Dana Payee'), (201, 'EMP-201', 'Eli Payee'), (202, 'CUST-202', 'Fay Customer');
INSERT INTO C_BP_BankAccount VALUES
  (200, 200, '021000021', '1000200', 'Dana Payee', 'dana@example.com', 'C'),
  (201, 201, '026009593', '1000201', NULL, NULL, 'S'),
  (202, 202, '021000021', '1000202', 'Fay Customer', NULL, 'C');
INSERT INTO C_PaySelection VALUES (200, 21, 200, CURRENT_DATE), (201, 21, 200, CURRENT_DATE),
  (202, 21, 200, CURRENT_DATE), (203, 21, 200, CURRENT_DATE);
INSERT INTO C_Payment (C_Payment_ID, AD_Client_ID, AD_Org_ID, C_DocType_ID, C_BankAccount_ID, C_BPartner_ID,
  C_BP_BankAccount_ID, RoutingNo, AccountNo, PayAmt) VALUES
  (900230, 21, 21, 200, 200, 200, 200, '021000021', '1000200', 40.00),
  (900231, 21, 21, 200, 200, 201, 201, '026009593', '1000201', 60.00);
INSERT INTO C_PaySelectionCheck (C_PaySelectionCheck_ID, AD_Client_ID, AD_Org_ID, C_PaySelection_ID, C_BPartner_ID,
  C_BP_BankAccount_ID, PaymentRule, PayAmt, IsReceipt, C_Payment_ID, CreatedBy) VALUES
  (200, 21, 21, 200, 200, 200, 'T', 100.00, 'N', NULL, 200),
  (201, 21, 21, 200, 201, 201, 'T', 25.50, 'N', NULL, 200),
  (210, 21, 21, 201, 200, 200, 'T', 10.00, 'N', NULL, 200),
  (211, 21, 21, 201, 202, 202, 'T', 5.00, 'Y', NULL, 200),
  (212, 21, 21, 201, 202, 202, 'T', 7.00, 'Y', NULL, 200),
  (220, 21, 21, 202, 200, 200, 'S', 30.00, 'N', NULL, 200),
  (230, 21, 21, 203, 200, 200, 'T', 40.00, 'N', 900230, 200),
  (231, 21, 21, 203, 201, 201, 'T', 60.00, 'N', 900231, 200);
