/*
 * Pairs a Repository built from the given data source with static instances of the other
 * providers. Every holder therefore shares the same providers, and only the repository differs
 * between holders.
 */
package unnamed;

public final class DependencyHolder {
  public final Repository repository;
  public final StateProvider stateProvider;
  public final CheckProvider checkProvider;
  public final DetailProvider detailProvider;
  public final SummaryProvider summaryProvider;
  public final DetachNodeFunction scheduleProvider;
  public final SettingsProvider settingsProvider;
  public final ReportProvider reportProvider;

  public DependencyHolder(DataSource dataSource) {
    repository = new Repository(dataSource);

    stateProvider = StateProvider.INSTANCE;
    checkProvider = CheckProvider.INSTANCE;
    detailProvider = DetailProvider.INSTANCE;
    summaryProvider = SummaryProvider.INSTANCE;
    // This slot holds DetachNodeFunction.DETACH_NODE, not an INSTANCE constant like the others.
    scheduleProvider = DetachNodeFunction.DETACH_NODE;
    settingsProvider = SettingsProvider.INSTANCE;
    reportProvider = ReportProvider.INSTANCE;
  }
}
