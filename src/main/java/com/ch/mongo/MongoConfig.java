/*
 * Reads the MongoDB connection settings from a ConfigProperties once, in the constructor, and
 * exposes them through read-only getters; TemplateDao builds a new one each time it creates a
 * client.
 */
package com.ch.mongo;

import com.ch.config.ConfigProperties;

public class MongoConfig {
	
	private String mongoUsername;
	
	private String mongoURI;
	
	private String mongoHost;
	
	private int mongoPort;
	
	private String mongoPassword;
	
	private String mongoDBName;
	
	
	public String getMongoUsername() {
		return this.mongoUsername;
	}
	
	public String getMongoURI() {
		return this.mongoURI;
	}
	
	public String getMongoHost() {
		return this.mongoHost;
	}
	
	public int getMongoPort() {
		return this.mongoPort;
	}
	
	public String getMongoPassword() {
		return this.mongoPassword;
	}
	
	public String getMongoDBName() {
		return this.mongoDBName;
	}
	
	public MongoConfig(ConfigProperties model) throws Exception{
		
		this.mongoURI  = model.getProperty("MONGO_DB_URI");
		this.mongoHost = model.getProperty("MONGO_DB_HOST");
		// The port is parsed even when a URI is configured, so a missing or non-numeric
		// MONGO_DB_PORT makes construction fail with NumberFormatException; for example, "27017"
		// yields 27017.
		this.mongoPort = Integer.valueOf(model.getProperty("MONGO_DB_PORT"));
		this.mongoUsername = model.getProperty("MONGO_DB_USERNAME");
		this.mongoPassword = model.getProperty("MONGO_DB_PASSWORD");
		this.mongoDBName = model.getProperty("MONGO_DBNAME");
	}
	

}
