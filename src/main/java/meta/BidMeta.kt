package meta

/** A bid's ext.prebid.meta: networkName is the demand source that won. */
class BidMeta(val networkName: String?)
