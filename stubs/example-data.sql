-- Example data of the host stand-in (stubs/, see README.md), loaded by the example anew each run:
-- a pay selection with two direct deposit checks (one partner account has an e-mail) and one AR receipt.
DELETE FROM AD_Attachment WHERE (AD_Table_ID = 1 AND Record_ID = 100) OR (AD_Table_ID = 2 AND Record_ID IN (100, 101, 102));
DELETE FROM C_Payment WHERE C_BankAccount_ID = 100;
DELETE FROM C_PaySelectionCheck WHERE C_PaySelection_ID = 100;
DELETE FROM C_PaySelection WHERE C_PaySelection_ID = 100;
DELETE FROM C_BP_BankAccount WHERE C_BP_BankAccount_ID IN (100, 101, 102);
DELETE FROM C_BPartner WHERE C_BPartner_ID IN (100, 101, 102);
DELETE FROM C_DocType WHERE C_DocType_ID IN (100, 101);
DELETE FROM C_BankAccount WHERE C_BankAccount_ID = 100;
DELETE FROM C_Bank WHERE C_Bank_ID = 100;
DELETE FROM AD_PrintForm WHERE AD_PrintForm_ID = 100;
DELETE FROM R_MailText WHERE R_MailText_ID = 100;
DELETE FROM AD_User WHERE AD_User_ID = 100;
DELETE FROM AD_OrgInfo WHERE AD_Org_ID = 11;
DELETE FROM AD_Client WHERE AD_Client_ID = 11;

INSERT INTO AD_Client VALUES (11, 'Velrolio Demo');
INSERT INTO AD_OrgInfo VALUES (11, '123456789');
INSERT INTO AD_User VALUES (100, 'Payroll Clerk');
INSERT INTO R_MailText VALUES (100, 'Your remittance advice', 'Please find your remittance advice attached.');
INSERT INTO AD_PrintForm VALUES (100, 11, 'Demo Print Form', 100);
INSERT INTO C_Bank VALUES (100, 'First Demo Bank', '011000015');
INSERT INTO C_BankAccount VALUES (100, 100, '987654321');
INSERT INTO C_DocType VALUES (100, 11, 'APP'), (101, 11, 'ARR');
INSERT INTO C_BPartner VALUES (100, 'EMP-001', 'Alice Example'), (101, 'EMP-002', 'Bob Example'), (102, 'CUST-001', 'Carol Customer');
INSERT INTO C_BP_BankAccount VALUES
  (100, 100, '021000021', '11112222', 'Alice Example', 'alice@example.com', 'C'),
  (101, 101, '026009593', '33334444', NULL, NULL, 'S'),
  (102, 102, '021000021', '55556666', 'Carol Customer', NULL, 'C');
INSERT INTO C_PaySelection VALUES (100, 11, 100, CURRENT_DATE + 3);
INSERT INTO C_PaySelectionCheck (C_PaySelectionCheck_ID, AD_Client_ID, AD_Org_ID, C_PaySelection_ID, C_BPartner_ID,
  C_BP_BankAccount_ID, PaymentRule, PayAmt, IsReceipt, CreatedBy) VALUES
  (100, 11, 11, 100, 100, 100, 'T', 1250.00, 'N', 100),
  (101, 11, 11, 100, 101, 101, 'T', 980.50, 'N', 100),
  (102, 11, 11, 100, 102, 102, 'T', 75.00, 'Y', 100);
