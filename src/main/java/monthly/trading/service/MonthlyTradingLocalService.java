/*
 * Defines the operations callers use on monthly tradings: create, add, update and delete, key and
 * uuid lookups, paged lists, counts and dynamic queries. Every method runs under the portal
 * transaction settings declared on the interface, and a PortalException or SystemException thrown
 * inside rolls the transaction back. Lookups come in pairs: the fetch methods give null for a
 * missing entry, while the get methods declare PortalException for it. The staging handler, the
 * static utility and the tests reach the implementation only through this type.
 */
package monthly.trading.service;

import aQute.bnd.annotation.ProviderType;

import com.liferay.exportimport.kernel.lar.PortletDataContext;
import com.liferay.portal.kernel.dao.orm.ActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.ExportActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.IndexableActionableDynamicQuery;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.service.BaseLocalService;
import com.liferay.portal.kernel.service.PersistedModelLocalService;
import com.liferay.portal.kernel.transaction.Isolation;
import com.liferay.portal.kernel.transaction.Transactional;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.util.List;

import monthly.trading.model.MonthlyTrading;

/**
 * Provides the local service interface for MonthlyTrading.
 */
@ProviderType
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class})
public interface MonthlyTradingLocalService extends BaseLocalService,
	PersistedModelLocalService {

	public MonthlyTrading addMonthlyTrading(MonthlyTrading monthlyTrading);

	// Builds an unsaved instance with the given key; the tests write it only by adding, updating
	// or persisting it afterwards.
	public MonthlyTrading createMonthlyTrading(long monthlyTradingId);

	public MonthlyTrading deleteMonthlyTrading(long monthlyTradingId)
		throws PortalException;

	public MonthlyTrading deleteMonthlyTrading(MonthlyTrading monthlyTrading);

	public DynamicQuery dynamicQuery();

	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery);

	// start and end are result positions, with end excluded; the tests read positions 1 to 5 of
	// two matches as one entry.
	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end);

	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end, OrderByComparator<T> orderByComparator);

	public long dynamicQueryCount(DynamicQuery dynamicQuery);

	public long dynamicQueryCount(DynamicQuery dynamicQuery,
		Projection projection);

	public MonthlyTrading fetchMonthlyTrading(long monthlyTradingId);

	public MonthlyTrading fetchMonthlyTradingByUuidAndGroupId(String uuid,
		long groupId);

	public MonthlyTrading getMonthlyTrading(long monthlyTradingId)
		throws PortalException;

	public ActionableDynamicQuery getActionableDynamicQuery();

	public IndexableActionableDynamicQuery getIndexableActionableDynamicQuery();

	public ExportActionableDynamicQuery getExportActionableDynamicQuery(
		PortletDataContext portletDataContext);

	public List<MonthlyTrading> getMonthlyTradingsByUuidAndCompanyId(
		String uuid, long companyId);

	public List<MonthlyTrading> getMonthlyTradingsByUuidAndCompanyId(
		String uuid, long companyId, int start, int end,
		OrderByComparator<MonthlyTrading> orderByComparator);

	public MonthlyTrading getMonthlyTradingByUuidAndGroupId(String uuid,
		long groupId) throws PortalException;

	public List<MonthlyTrading> getMonthlyTradings(int start, int end);

	public int getMonthlyTradingsCount();

	public String getOSGiServiceIdentifier();

	// Used for both new and existing entries; the staging import passes either a fresh counter key
	// or the key of the matched entry.
	public MonthlyTrading updateMonthlyTrading(MonthlyTrading monthlyTrading);
}
