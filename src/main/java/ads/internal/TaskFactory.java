/*
 * Builds a new SignalTask on each get call from eight providers. The context and timeout providers
 * are cast to ContextFactory and TimeoutFactory and called through their provide methods. Config
 * comes from ConfigFactory.get, and the other five from plain get calls, each cast to its expected
 * type.
 */
package ads.internal;

public final class TaskFactory 
    implements InstanceFactory {
  public final InstanceProvider contextProvider;
  public final InstanceProvider configProvider;
  public final InstanceProvider nameProvider;
  public final InstanceProvider settingsProvider;
  public final InstanceProvider listenerProvider;
  public final InstanceProvider timeoutProvider;
  public final InstanceProvider storeProvider;
  public final InstanceProvider parserProvider;
  public TaskFactory(
      InstanceProvider contextProvider,
      InstanceProvider configProvider,
      InstanceProvider nameProvider,
      InstanceProvider settingsProvider,
      InstanceProvider listenerProvider,
      InstanceProvider timeoutProvider,
      InstanceProvider storeProvider,
      InstanceProvider parserProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.nameProvider = nameProvider;
    this.settingsProvider = settingsProvider;
    this.listenerProvider = listenerProvider;
    this.timeoutProvider = timeoutProvider;
    this.storeProvider = storeProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public Object get() {
    // A provider of the wrong type fails here with ClassCastException, not at construction.
    // Providers are queried in argument order on every call.
    return new SignalTask(((ContextFactory)
        contextProvider).provideContext(),
        ((ConfigFactory) configProvider).get(),
        (String) nameProvider.get(),
        (TaskSettings) settingsProvider.get(),
        (TaskListener) listenerProvider.get(),
        ((TimeoutFactory) timeoutProvider).provideTimeout(),
        (TaskStore) storeProvider.get(),
        (TaskParser) parserProvider.get());
  }
}
