create table MonthlyTrading (
	uuid_ VARCHAR(75),
	monthlyTradingId LONG not null primary key,
	groupId LONG,
	companyId LONG,
	createDate DATE,
	modifiedDate DATE
);
