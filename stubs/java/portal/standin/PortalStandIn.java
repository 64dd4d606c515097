/*
 * Starts an in-memory portal for the tests: a registry, an HSQLDB database with the module tables,
 * a Hibernate session factory, and a Spring context whose module beans it publishes as services.
 * One handler object answers the portal services that the module calls. start and stop may be
 * repeated, and only the Spring context is rebuilt each time.
 */
package portal.standin;

import com.liferay.counter.kernel.service.CounterLocalService;
import com.liferay.exportimport.kernel.lar.ManifestSummary;
import com.liferay.exportimport.kernel.lar.PortletDataContext;
import com.liferay.portal.dao.db.DBManagerImpl;
import com.liferay.portal.dao.orm.common.SQLTransformer;
import com.liferay.portal.dao.orm.hibernate.SessionFactoryImpl;
import com.liferay.portal.kernel.bean.BeanLocator;
import com.liferay.portal.kernel.bean.PortalBeanLocatorUtil;
import com.liferay.portal.kernel.dao.db.DBManagerUtil;
import com.liferay.portal.kernel.dao.db.DBType;
import com.liferay.portal.kernel.dao.jdbc.CurrentConnection;
import com.liferay.portal.kernel.dao.jdbc.CurrentConnectionUtil;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.executor.PortalExecutorManager;
import com.liferay.portal.kernel.service.PersistedModelLocalServiceRegistryUtil;
import com.liferay.portal.kernel.util.InfrastructureUtil;
import com.liferay.portal.kernel.util.Portal;
import com.liferay.portal.kernel.util.PortalUtil;
import com.liferay.portal.kernel.util.PropsUtil;
import com.liferay.portal.kernel.util.ProxyFactory;
import com.liferay.portal.kernel.util.StringUtil;
import com.liferay.portal.service.PersistedModelLocalServiceRegistryImpl;
import com.liferay.portal.spring.extender.service.ServiceReference;
import com.liferay.portal.util.PropsImpl;
import com.liferay.portal.xml.ElementImpl;
import com.liferay.registry.BasicRegistryImpl;
import com.liferay.registry.RegistryUtil;
import com.liferay.registry.ServiceRegistration;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import monthly.trading.service.MonthlyTradingLocalService;
import monthly.trading.service.MonthlyTradingLocalServiceUtil;

import org.dom4j.DocumentHelper;

import org.hibernate.cfg.Configuration;
import org.hibernate.engine.SessionFactoryImplementor;

import org.hsqldb.jdbc.JDBCDataSource;

import org.springframework.beans.factory.config.InstantiationAwareBeanPostProcessorAdapter;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;

/**
 * Stand-in for the portal that loads this module, built from the portal's own
 * classes: starts the module, publishes its beans and answers the few portal
 * services and the staging data context that the module calls.
 */
public class PortalStandIn
	extends InstantiationAwareBeanPostProcessorAdapter
	implements InvocationHandler {

	public static void main(String[] args) throws Exception {
		start();

		MonthlyTradingLocalService monthlyTradingLocalService =
			MonthlyTradingLocalServiceUtil.getService();

		System.out.println(
			monthlyTradingLocalService.getOSGiServiceIdentifier() + " " +
				monthlyTradingLocalService.getMonthlyTradingsCount());

		stop();
	}

	public static PortletDataContext newPortletDataContext(
		long companyId, long groupId, Date startDate, Date endDate) {

		ManifestSummary manifestSummary = new ManifestSummary();
		Set<String> exportedPaths = new HashSet<>();

		return _newProxy(
			PortletDataContext.class,
			(proxy, method, args) -> {
				switch (method.getName()) {
					case "getCompanyId":
						return companyId;
					case "getScopeGroupId":
						return groupId;
					case "getManifestSummary":
						return manifestSummary;
					case "getParameterMap":
						return Collections.emptyMap();
					case "addDateRangeCriteria":
						((DynamicQuery)args[0]).add(
							RestrictionsFactoryUtil.between(
								(String)args[1], startDate, endDate));

						return null;
					case "getExportDataElement":
					case "getImportDataStagedModelElement":
						return new ElementImpl(
							DocumentHelper.createElement("staged-model"));
					case "addClassedModel":
						// Records only the path and writes no model data, unlike the portal's data
						// context, which also stores the model in the export.
						return exportedPaths.add((String)args[1]);
					case "isPathExportedInScope":
						return exportedPaths.contains(args[0]);
				}

				return _answer(method, args);
			});
	}

	public static void start() throws Exception {
		if (_registry == null) {
			_setUpPortal();
		}

		if (_context != null) {
			return;
		}

		_context = new GenericApplicationContext();

		_context.getBeanFactory().registerSingleton(
			"liferayDataSource", _dataSource);
		_context.getBeanFactory().registerSingleton(
			"liferaySessionFactory", _sessionFactory);

		XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(_context);

		reader.loadBeanDefinitions("classpath:host-spring.xml");

		int hostBeanCount = _context.getBeanDefinitionCount();

		reader.loadBeanDefinitions(
			"classpath:META-INF/spring/module-spring.xml");

		_context.refresh();

		String[] names = _context.getBeanDefinitionNames();

		for (String name : Arrays.copyOfRange(names, hostBeanCount, names.length)) {
			_registrations.add(_publish(_context.getBean(name)));
		}
	}

	public static void stop() {
		for (ServiceRegistration<?> registration : _registrations) {
			registration.unregister();
		}

		_registrations.clear();
		_context.close();

		_context = null;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
		throws Exception {

		switch (method.getName()) {
			case "getClassNameId":
				String className = (args[0] instanceof Class) ?
					((Class<?>)args[0]).getName() : (String)args[0];

				if (!_classNames.contains(className)) {
					_classNames.add(className);
				}

				// Class name ids here are list positions counted from 1 in first-seen order,
				// unlike the portal, which keeps them in its ClassName table.
				return _classNames.indexOf(className) + 1L;
			case "getClassName":
				return _classNames.get((int)(long)args[0] - 1);
			case "transformSQL":
				return SQLTransformer.transform((String)args[0]);
			case "increment":
				// Counter values come from an in-memory AtomicLong starting at 1, unlike the
				// portal's counter service, which keeps them in the database.
				return _counter.incrementAndGet();
			case "locate":
				// Returns a proxy answered by this handler, where the portal's bean locator
				// returns the bean registered under that name.
				return _newProxy(Class.forName((String)args[0]), this);
		}

		return _answer(method, args);
	}

	@Override
	public Object postProcessBeforeInitialization(
		Object bean, String beanName) {

		ReflectionUtils.doWithFields(
			bean.getClass(),
			field -> {
				Object service = _registry.getService(
					field.getAnnotation(ServiceReference.class).type());

				if (service != null) {
					field.setAccessible(true);
					field.set(bean, service);
				}
			},
			field -> field.isAnnotationPresent(ServiceReference.class));

		return bean;
	}

	private static Object _answer(Method method, Object[] args)
		throws Exception {

		if (method.getReturnType() == List.class) {
			return Collections.emptyList();
		}

		return method.invoke(
			ProxyFactory.newDummyInstance(method.getDeclaringClass()), args);
	}

	private static <T> T _newProxy(Class<T> clazz, InvocationHandler handler) {
		return (T)Proxy.newProxyInstance(
			clazz.getClassLoader(), new Class<?>[] {clazz}, handler);
	}

	private static ServiceRegistration<?> _publish(Object service) {
		return _registry.registerService(
			ClassUtils.getAllInterfacesAsSet(service).stream().map(
				Class::getName).toArray(String[]::new),
			service);
	}

	private static void _setUpPortal() throws Exception {
		_registry = new BasicRegistryImpl();

		RegistryUtil.setRegistry(_registry);

		PropsUtil.setProps(new PropsImpl());

		PortalStandIn portal = new PortalStandIn();

		_publish(_newProxy(PortalExecutorManager.class, portal));
		_publish(_newProxy(CounterLocalService.class, portal));

		PersistedModelLocalServiceRegistryImpl persistedModelLocalServiceRegistry =
			new PersistedModelLocalServiceRegistryImpl();

		new PersistedModelLocalServiceRegistryUtil().
			setPersistedModelLocalServiceRegistry(
				persistedModelLocalServiceRegistry);

		_publish(persistedModelLocalServiceRegistry);

		_dataSource.setUrl("jdbc:hsqldb:mem:portal");
		_dataSource.setUser("SA");

		new InfrastructureUtil().setDataSource(_dataSource);

		DBManagerUtil.setDBManager(new DBManagerImpl());
		DBManagerUtil.setDB(DBType.HYPERSONIC, _dataSource);
		DBManagerUtil.getDB().runSQLTemplateString(
			StringUtil.read(
				PortalStandIn.class.getClassLoader(),
				"META-INF/sql/tables.sql"),
			false, true);

		Configuration configuration = new Configuration().setProperty(
			"hibernate.dialect",
			"com.liferay.portal.dao.orm.hibernate.HSQLDialect"
		).setProperty(
			"hibernate.connection.url", _dataSource.getUrl()
		).setProperty(
			"hibernate.connection.username", _dataSource.getUser()
		).setProperty(
			"hibernate.connection.autocommit", "true"
		);

		configuration.addInputStream(
			PortalStandIn.class.getResourceAsStream("/META-INF/module-hbm.xml"));

		_sessionFactory.setSessionFactoryImplementor(
			(SessionFactoryImplementor)configuration.buildSessionFactory());

		new CurrentConnectionUtil().setCurrentConnection(
			_newProxy(CurrentConnection.class, portal));
		new PortalUtil().setPortal(_newProxy(Portal.class, portal));

		PortalBeanLocatorUtil.setBeanLocator(
			_newProxy(BeanLocator.class, portal));
	}

	private static final List<String> _classNames = new ArrayList<>();
	private static GenericApplicationContext _context;
	private static final JDBCDataSource _dataSource = new JDBCDataSource();
	private static final AtomicLong _counter = new AtomicLong();
	private static BasicRegistryImpl _registry;
	private static final List<ServiceRegistration<?>> _registrations =
		new ArrayList<>();
	private static final SessionFactoryImpl _sessionFactory =
		new SessionFactoryImpl();

}
