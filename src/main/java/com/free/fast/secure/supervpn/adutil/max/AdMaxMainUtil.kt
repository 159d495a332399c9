/*
 * Declares an empty singleton object with no members.
 */
package com.free.fast.secure.supervpn.adutil.max

object AdMaxMainUtil
