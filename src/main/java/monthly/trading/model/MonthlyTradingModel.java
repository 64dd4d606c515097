/*
 * Declares the accessors shared by every monthly trading: the primary key, which the
 * implementation keeps as the monthlyTradingId, and the owning group id, alongside the staged
 * model fields.
 */
package monthly.trading.model;

import aQute.bnd.annotation.ProviderType;

import com.liferay.portal.kernel.model.BaseModel;
import com.liferay.portal.kernel.model.StagedModel;

/**
 * The base model interface for the MonthlyTrading service.
 */
@ProviderType
public interface MonthlyTradingModel extends BaseModel<MonthlyTrading>,
	StagedModel {

	public long getPrimaryKey();

	public void setPrimaryKey(long primaryKey);

	public long getMonthlyTradingId();

	public void setMonthlyTradingId(long monthlyTradingId);

	public long getGroupId();

	public void setGroupId(long groupId);
}
