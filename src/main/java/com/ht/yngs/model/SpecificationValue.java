package com.ht.yngs.model;

/** A specification value of a goods or product; the app only carries the list. */
public class SpecificationValue {
}
