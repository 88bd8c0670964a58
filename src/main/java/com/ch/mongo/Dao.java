/*
 * Generic persistence contract: save one or a list, update with string parameters, delete.
 */
package com.ch.mongo;

import com.ch.exception.DAOException;

import java.util.List;

public interface Dao<T> {

	void save(T t) throws DAOException;

	void update(T t, String[] params) throws DAOException;

	void delete(T t) throws DAOException;

	void save(List<T> t) throws DAOException;
}
