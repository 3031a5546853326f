// Stands in for kotlinx.serialization's descriptor schema-cache key: keys compare by identity.
package app.core

class SchemaKey
