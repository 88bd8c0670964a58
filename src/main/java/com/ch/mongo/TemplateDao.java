/*
 * Template-method base for Mongo DAOs: each public *Entity method creates a new MongoClient from
 * the stored configuration, delegates to the subclass's save, update or delete hook from Dao, and
 * closes the client in a finally block. Between opening and closing, the client sits in the public
 * mongoClient field, which is where the hooks can reach it. A URI setting takes priority over the
 * host, port and credential settings.
 */
package com.ch.mongo;

import com.ch.config.ConfigProperties;
import com.ch.exception.DAOException;
import com.ch.exception.PropertyNotFoundException;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoClientURI;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;

import java.util.ArrayList;
import java.util.List;

public abstract class TemplateDao<T> implements Dao<T> {

	
	private ConfigProperties model = null;
	
	public String databaseName = null;
	
	public TemplateDao(ConfigProperties model) throws PropertyNotFoundException{
		this.model  = model;
		// getProperty can throw PropertyNotFoundException here, so a missing database name makes
		// construction fail.
		databaseName = model.getProperty("MONGO_DBNAME");
	}

	public MongoClient mongoClient = null;

	
	public final void saveEntity(T t) throws DAOException{
		// Opening happens before the try, so if it fails, closeConnection is skipped and the
		// DAOException propagates unchanged.
		openConnection(model);
		try {
			save(t);
		} finally {
			closeConnection();
		}
	}
	
	public final void updateEntity(T t,String id) throws DAOException{
		openConnection(model);
		try {
			// The single id is wrapped in a one-element array because the update hook takes an
			// array of ids.
			update(t, new String[]{id});
		} finally {
			closeConnection();
		}
	}
	
	public final void deleteEntity(T t) throws DAOException{
		openConnection(model);
		try {
			delete(t);
		} finally {
			closeConnection();
		}
	}
	
	public final void saveBatchEntity(List<T> entities) throws DAOException{
		openConnection(model);
		try {
			save(entities);
		} finally {
			closeConnection();
		}
	}
			
	private void openConnection(ConfigProperties model) throws DAOException{
		this.mongoClient = getMongoClient(model);
	}
	
	private void closeConnection(){
		this.mongoClient.close();
	}
	
	public MongoClient getMongoClient(ConfigProperties model) throws DAOException {
		
		try {
			
			MongoConfig config = new MongoConfig(model);

			String mongoURI = config.getMongoURI();
			
			// A non-empty URI is used on its own; the host, port, username, password and database
			// settings are then ignored.
			if(mongoURI!= null && !mongoURI.isEmpty()){
				
				MongoClientURI uri  = new MongoClientURI(mongoURI); 
				mongoClient = new MongoClient(uri);
	
			} else {
				
				String mongoHost = config.getMongoHost();
				int mongoPort = config.getMongoPort();
				String mongoUsername = config.getMongoUsername();
				String mongoPassword = config.getMongoPassword();				
				String mongoDBName = config.getMongoDBName();
				List<ServerAddress> seeds = new ArrayList<ServerAddress>();
				seeds.add(new ServerAddress(mongoHost, mongoPort));
				
				MongoClientOptions options = MongoClientOptions.builder()
						 .socketKeepAlive(true)
						 .build();
	
				// Credentials are attached only when both the username and the password are
				// non-blank after trimming; mongoDBName is passed as the database the user
				// authenticates against.
				if (mongoUsername != null && !mongoUsername.trim().isEmpty()
						&& mongoPassword != null	&& !mongoPassword.trim().isEmpty() ) {
	
					MongoCredential credential = MongoCredential.createCredential(
							mongoUsername, mongoDBName, mongoPassword.toCharArray());
	
					mongoClient = new MongoClient(seeds, credential, options);
	
				} else {
					
					mongoClient = new MongoClient(seeds, options);
				}
			}
		} catch (Exception e) {
			// Any failure, including a bad port value raised inside the MongoConfig constructor,
			// is wrapped in a single DAOException.
			throw new DAOException("Exception while creating the MongoDB client", e);
		}

		return mongoClient;
	}
}
