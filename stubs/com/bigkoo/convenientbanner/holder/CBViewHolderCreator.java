/*
 * Stand-in for the ConvenientBanner library's holder factory (com.bigkoo.convenientbanner), which no registry
 * serves here: own code written from the project's callers.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
