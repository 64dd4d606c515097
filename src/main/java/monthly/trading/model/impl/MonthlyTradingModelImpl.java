/*
 * Holds one monthly trading row in plain fields and supplies what persistence and staging need
 * from it. The primary key is the monthlyTradingId, so the key accessors, equality, ordering and
 * hash all go through that one field. A flag records whether a caller set the modified date since
 * the last reset. Persistence reads it through hasSetModifiedDate to decide whether to stamp the
 * current time, and clears it through resetOriginalValues after each save or load.
 */
package monthly.trading.model.impl;

import aQute.bnd.annotation.ProviderType;

import com.liferay.exportimport.kernel.lar.StagedModelType;
import com.liferay.portal.kernel.model.impl.BaseModelImpl;
import com.liferay.portal.kernel.util.PortalUtil;
import com.liferay.portal.kernel.util.StringBundler;

import java.io.Serializable;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import monthly.trading.model.MonthlyTrading;
import monthly.trading.model.MonthlyTradingModel;

/**
 * The base model implementation for the MonthlyTrading service.
 */
@ProviderType
public class MonthlyTradingModelImpl extends BaseModelImpl<MonthlyTrading>
	implements MonthlyTradingModel {

	@Override
	public long getPrimaryKey() {
		return _monthlyTradingId;
	}

	@Override
	public void setPrimaryKey(long primaryKey) {
		setMonthlyTradingId(primaryKey);
	}

	@Override
	public Serializable getPrimaryKeyObj() {
		return _monthlyTradingId;
	}

	@Override
	public void setPrimaryKeyObj(Serializable primaryKeyObj) {
		// Throws ClassCastException unless the key object is a Long, and NullPointerException when
		// it is null.
		setPrimaryKey(((Long)primaryKeyObj).longValue());
	}

	@Override
	public Class<?> getModelClass() {
		return MonthlyTrading.class;
	}

	@Override
	public String getModelClassName() {
		return MonthlyTrading.class.getName();
	}

	@Override
	public Map<String, Object> getModelAttributes() {
		// LinkedHashMap keeps insertion order, so toXmlString emits the columns as uuid,
		// monthlyTradingId, groupId, companyId, createDate, modifiedDate.
		Map<String, Object> attributes = new LinkedHashMap<>();

		attributes.put("uuid", getUuid());
		attributes.put("monthlyTradingId", getMonthlyTradingId());
		attributes.put("groupId", getGroupId());
		attributes.put("companyId", getCompanyId());
		attributes.put("createDate", getCreateDate());
		attributes.put("modifiedDate", getModifiedDate());

		return attributes;
	}

	@Override
	public String getUuid() {
		return _uuid;
	}

	@Override
	public void setUuid(String uuid) {
		_uuid = uuid;
	}

	@Override
	public long getMonthlyTradingId() {
		return _monthlyTradingId;
	}

	@Override
	public void setMonthlyTradingId(long monthlyTradingId) {
		_monthlyTradingId = monthlyTradingId;
	}

	@Override
	public long getGroupId() {
		return _groupId;
	}

	@Override
	public void setGroupId(long groupId) {
		_groupId = groupId;
	}

	@Override
	public long getCompanyId() {
		return _companyId;
	}

	@Override
	public void setCompanyId(long companyId) {
		_companyId = companyId;
	}

	@Override
	public Date getCreateDate() {
		return _createDate;
	}

	@Override
	public void setCreateDate(Date createDate) {
		_createDate = createDate;
	}

	@Override
	public Date getModifiedDate() {
		return _modifiedDate;
	}

	public boolean hasSetModifiedDate() {
		return _setModifiedDate;
	}

	@Override
	public void setModifiedDate(Date modifiedDate) {
		// The flag is raised even when null or an unchanged date is passed, so any explicit call
		// stops updateImpl from stamping the current time.
		_setModifiedDate = true;

		_modifiedDate = modifiedDate;
	}

	@Override
	public StagedModelType getStagedModelType() {
		// Each call builds a new StagedModelType keyed by the class name id that the portal
		// returns for this class.
		return new StagedModelType(PortalUtil.getClassNameId(
				MonthlyTrading.class.getName()));
	}

	@Override
	public boolean isEntityCacheEnabled() {
		return false;
	}

	@Override
	public boolean isFinderCacheEnabled() {
		return false;
	}

	@Override
	public Object clone() {
		MonthlyTradingImpl monthlyTradingImpl = new MonthlyTradingImpl();

		monthlyTradingImpl.setUuid(getUuid());
		monthlyTradingImpl.setMonthlyTradingId(getMonthlyTradingId());
		monthlyTradingImpl.setGroupId(getGroupId());
		monthlyTradingImpl.setCompanyId(getCompanyId());
		monthlyTradingImpl.setCreateDate(getCreateDate());
		// setModifiedDate raises the flag on the copy, and the reset just below clears it. A clone
		// therefore gets a fresh modified date on its next save unless the caller sets one.
		monthlyTradingImpl.setModifiedDate(getModifiedDate());

		monthlyTradingImpl.resetOriginalValues();

		return monthlyTradingImpl;
	}

	@Override
	public int compareTo(MonthlyTrading monthlyTrading) {
		return Long.compare(getPrimaryKey(), monthlyTrading.getPrimaryKey());
	}

	@Override
	public boolean equals(Object obj) {
		// Equality is by primary key only, so two objects with different groups but the same id
		// are equal.
		return (obj instanceof MonthlyTrading) &&
			(getPrimaryKey() == ((MonthlyTrading)obj).getPrimaryKey());
	}

	@Override
	public int hashCode() {
		// The cast keeps the low 32 bits, so key 5 and key 4294967301 both hash to 5; equals still
		// tells them apart.
		return (int)getPrimaryKey();
	}

	@Override
	public void resetOriginalValues() {
		_setModifiedDate = false;
	}

	@Override
	public String toXmlString() {
		StringBundler sb = new StringBundler();

		sb.append("<model><model-name>");
		sb.append(getModelClassName());
		sb.append("</model-name>");

		for (Map.Entry<String, Object> entry : getModelAttributes().entrySet()) {
			sb.append("<column><column-name>");
			sb.append(entry.getKey());
			sb.append("</column-name><column-value><![CDATA[");
			sb.append(entry.getValue());
			sb.append("]]></column-value></column>");
		}

		sb.append("</model>");

		return sb.toString();
	}

	private long _monthlyTradingId;
	private String _uuid;
	private long _groupId;
	private long _companyId;
	private Date _createDate;
	private Date _modifiedDate;
	private boolean _setModifiedDate;
}
