/*
 * Moves monthly tradings in and out of staging exports. Export records each entry in the data
 * context under its model path, and import writes a copy into the target scope group. Every
 * database step goes through the injected local service, so the handler keeps no state of its own.
 * Import matches an incoming entry by uuid within the scope group: a match keeps its primary key
 * and is overwritten, and otherwise the copy gets a fresh counter id. Deletion by uuid looks the
 * entry up in the given group and does nothing when none exists.
 */
package monthly.trading.exportimport.data.handler;

import com.liferay.counter.kernel.service.CounterLocalServiceUtil;
import com.liferay.exportimport.kernel.lar.BaseStagedModelDataHandler;
import com.liferay.exportimport.kernel.lar.ExportImportPathUtil;
import com.liferay.exportimport.kernel.lar.PortletDataContext;
import com.liferay.portal.kernel.bean.BeanReference;

import java.util.List;

import monthly.trading.model.MonthlyTrading;
import monthly.trading.service.MonthlyTradingLocalService;

/**
 * The staged model data handler of the monthly tradings.
 */
public class MonthlyTradingStagedModelDataHandler
	extends BaseStagedModelDataHandler<MonthlyTrading> {

	@Override
	public void deleteStagedModel(MonthlyTrading monthlyTrading) {
		_monthlyTradingLocalService.deleteMonthlyTrading(monthlyTrading);
	}

	@Override
	public void deleteStagedModel(String uuid, long groupId,
		String className, String extraData) {
		MonthlyTrading monthlyTrading = _monthlyTradingLocalService.fetchMonthlyTradingByUuidAndGroupId(uuid,
				groupId);

		if (monthlyTrading != null) {
			deleteStagedModel(monthlyTrading);
		}
	}

	@Override
	public List<MonthlyTrading> fetchStagedModelsByUuidAndCompanyId(
		String uuid, long companyId) {
		// A company can hold several entries with the same uuid in different groups, so this
		// returns a list rather than one entry.
		return _monthlyTradingLocalService.getMonthlyTradingsByUuidAndCompanyId(uuid,
			companyId);
	}

	@Override
	public String[] getClassNames() {
		return new String[] { MonthlyTrading.class.getName() };
	}

	@Override
	protected void doExportStagedModel(
		PortletDataContext portletDataContext, MonthlyTrading monthlyTrading)
		throws Exception {
		portletDataContext.addClassedModel(portletDataContext.getExportDataElement(
				monthlyTrading),
			ExportImportPathUtil.getModelPath(monthlyTrading), monthlyTrading);
	}

	@Override
	protected void doImportStagedModel(
		PortletDataContext portletDataContext, MonthlyTrading monthlyTrading)
		throws Exception {
		long groupId = portletDataContext.getScopeGroupId();

		MonthlyTrading existingMonthlyTrading = _monthlyTradingLocalService.fetchMonthlyTradingByUuidAndGroupId(monthlyTrading.getUuid(),
				groupId);

		// The clone carries the changes to group, company and key, so the exported object stays as
		// it came in; it is still passed to importClassedModel below as the source.
		MonthlyTrading importedMonthlyTrading = (MonthlyTrading)monthlyTrading.clone();

		importedMonthlyTrading.setGroupId(groupId);
		importedMonthlyTrading.setCompanyId(portletDataContext.getCompanyId());

		if (existingMonthlyTrading == null) {
			importedMonthlyTrading.setMonthlyTradingId(CounterLocalServiceUtil.increment());
		}
		else {
			importedMonthlyTrading.setMonthlyTradingId(existingMonthlyTrading.getMonthlyTradingId());
		}

		importedMonthlyTrading = _monthlyTradingLocalService.updateMonthlyTrading(importedMonthlyTrading);

		portletDataContext.importClassedModel(monthlyTrading,
			importedMonthlyTrading);
	}

	@BeanReference(type = MonthlyTradingLocalService.class)
	private MonthlyTradingLocalService _monthlyTradingLocalService;
}
