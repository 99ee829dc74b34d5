package ru.prideren.data.api.account;

/**
 * The data of calls that only report success or an error; the server sends an empty object.
 */
public class EmptyDataResult {
}
