package com.calveto.utils;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonGetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * A key with its value, as lists of them travel in beans, DAOs and the wire. Two pairs are equal
 * when their keys are.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeyValuePair<K, V> implements Serializable {

	private static final long serialVersionUID = 1L;

	private K key;
	private V value;

	public KeyValuePair() {
	}

	@JsonGetter("Key")
	public K getKey() {
		return key;
	}

	@JsonSetter("Key")
	public void setKey(K key) {
		this.key = key;
	}

	@JsonGetter("Value")
	public V getValue() {
		return value;
	}

	@JsonSetter("Value")
	public void setValue(V value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof KeyValuePair)) {
			return false;
		}
		Object other = ((KeyValuePair<?, ?>) o).key;
		return key == null ? other == null : key.equals(other);
	}

	@Override
	public int hashCode() {
		return key == null ? 0 : key.hashCode();
	}
}
