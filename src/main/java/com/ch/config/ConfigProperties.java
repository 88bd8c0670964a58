package com.ch.config;

import com.ch.exception.PropertyNotFoundException;

import java.util.Properties;

/**
 * The settings a caller hands to DocumentStoreService. Every key that is read must be present; an
 * empty value leaves the URI or the credentials unused.
 */
public class ConfigProperties {

    private final Properties properties;

    public ConfigProperties(Properties properties) {
        this.properties = properties;
    }

    public String getProperty(String key) throws PropertyNotFoundException {
        String value = properties.getProperty(key);
        if (value == null) {
            throw new PropertyNotFoundException("Property not found: " + key);
        }
        return value;
    }
}
