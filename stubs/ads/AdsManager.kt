// Stands in for the CAS mediation manager that the CAS test suite opens with.
package ads

interface AdsManager
