/*
 * Value object that pairs a name with a map keyed by class. equals and hashCode both use the name
 * and the map, so two descriptors match only when both are equal. of builds a descriptor with an
 * empty map.
 */
package app.schema;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{
	public final String name;
	public final Map<Class<?>, Object> properties;

	public FieldDescriptor(String name, Map<Class<?>, Object> properties)
	{
		this.name = name;
		this.properties = properties;
	}

	@Override
	public final boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (!(o instanceof FieldDescriptor))
		{
			return false;
		}
		FieldDescriptor fieldDescriptor = (FieldDescriptor) o;
		if (this.name.equals(fieldDescriptor.name))
		{
			return this.properties.equals(fieldDescriptor.properties);
		}
		return false;
	}

	@Override
	public final int hashCode()
	{
		// The hash is 31 times the name hash plus the map hash. An empty map hashes to 0, so
		// of(name) yields 31 times the name's hash.
		return this.properties.hashCode() + this.name.hashCode() * 31;
	}

	@Override
	public final String toString()
	{
		StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
		builder.append(this.name);
		builder.append(", properties=");
		// Only the property values are printed, not their class keys.
		builder.append(this.properties.values());
		builder.append("}");
		return builder.toString();
	}

	public static FieldDescriptor of(String name)
	{
		return new FieldDescriptor(name, Collections.emptyMap());
	}
}
