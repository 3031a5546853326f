// The CAS mediation manager that the CAS test suite opens with, under the name PendingTask
// uses: the same interface as h1.h_2.
package ads

typealias AdsManager = h1.h_2
