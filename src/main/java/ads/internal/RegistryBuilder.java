/*
 * Gathers a registry object with serializer, parser, type and key-manager slots and builds a
 * RegistryComponent from them. build checks type and key manager, then creates new sub-registries
 * and an empty provider holder and passes them all on. values and lookup cast the registry to
 * ConcurrentMap, while build casts it to ParentComponent. Each therefore needs the constructor
 * that supplied that kind.
 */
package ads.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

public final class RegistryBuilder implements ComponentBuilder {
  public final Collection values() {
    return ((ConcurrentMap) registry).values();
  }

  @Override
  public Component build() {
    // Type and key manager are checked before any sub-registry is created.
    AppConfig.requireNonNull(
        (TypeModule) type,
        TypeModule.class);
    AppConfig.requireNonNull(
        (KeyManagerModule) keyManager,
        KeyManagerModule.class);
    SerializationRegistry
        serializerRegistry = new SerializationRegistry();
    PrimitiveRegistry primitiveRegistry =
        new PrimitiveRegistry();
    DefaultComponent keyTypeManagerRegistry = 
        new DefaultComponent();
    KeyStatusRegistry
        keyStatusTypeRegistry = new KeyStatusRegistry();
    TypeModule typeManager = (TypeModule) type;
    KeyManagerModule keyManager_ = (KeyManagerModule) keyManager;
    ProviderHolder providerHolder = ProviderUtils.emptyHolder();

    return new RegistryComponent((ParentComponent) registry,
        serializerRegistry, 
        primitiveRegistry, 
        keyTypeManagerRegistry,
        keyStatusTypeRegistry, 
        typeManager, 
        keyManager_, 
        providerHolder, 
        (SerializerModule) serializer, 
        (ParserModule) parser);
  }

  public final Object registry;
  public Object serializer;
  public Object parser;
  public Object type;
  public Object keyManager;


  public List lookup(byte[] id) {
    // The id array is wrapped as a BytesKey before the map lookup. A miss returns an immutable
    // empty list, not null.
    BytesKey wrapped = new BytesKey(id);
    List result = (List) ((ConcurrentMap)
        registry).get(wrapped);
    return result != null ? result
        : Collections.emptyList();
  }

  @Override
  public ComponentBuilder withSerializer(SerializerModule serializer) {
    // Both with-methods return this for chaining. They must be called before build, which reads
    // the fields.
    this.serializer = serializer;
    return this;
  }

  @Override
  public ComponentBuilder withParser(ParserModule parser) {
    this.parser = parser;
    return this;
  }

  public RegistryBuilder(
      ConcurrentMap registry,
      List primitives_,
      MonitoringConfig monitoringConfig,
      KeyManager keyManager,
      Class primitiveClass
  ) {
    this.registry = registry;
    this.serializer = primitives_;
    this.parser = monitoringConfig;
    this.type = primitiveClass;
    this.keyManager = keyManager;
  }

  /**
   * This form leaves serializer, parser, type and keyManager null.
   */
  public RegistryBuilder(
      ParentComponent registry) {
    this.registry = registry;
  }
}
