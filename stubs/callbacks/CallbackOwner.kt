// Stands in for the owner type that ComponentWrapper's no-op task callbacks expect as payload.
package callbacks

interface CallbackOwner
