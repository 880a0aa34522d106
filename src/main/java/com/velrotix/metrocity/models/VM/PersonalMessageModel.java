package com.velrotix.metrocity.models.VM;

/**
 * Element type of ResponseTypes.ResponseOfListPersonalMessages, which nothing reads.
 */
public class PersonalMessageModel {
}
