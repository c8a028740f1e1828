/*
 * Holds the values of one printed ticket as final fields set once by the constructor, with getters
 * only, so a Ticket never changes after it is built.
 */
package com.fenvinex.kiosklight.model;

/**
 * What a printed ticket shows: the server's ticket with the waiting figures of its service.
 */
public class Ticket {

    private final String company;
    private final String agence;
    private final String arrivalDate;
    private final String arrivalHour;
    private final String service;
    private final String ticket;
    private final int peopleWaiting;
    private final int averageWaiting;

    /**
     * Takes every value in one call. The two waiting counts are ints, and the date and hour are
     * kept as the strings given, with no parsing or formatting here.
     */
    public Ticket(String company, String agence, String arrivalDate, String arrivalHour, String service,
                  String ticket, int peopleWaiting, int averageWaiting) {
        this.company = company;
        this.agence = agence;
        this.arrivalDate = arrivalDate;
        this.arrivalHour = arrivalHour;
        this.service = service;
        this.ticket = ticket;
        this.peopleWaiting = peopleWaiting;
        this.averageWaiting = averageWaiting;
    }

    public String getCompany() {
        return company;
    }

    public String getAgence() {
        return agence;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalHour() {
        return arrivalHour;
    }

    public String getService() {
        return service;
    }

    public String getTicket() {
        return ticket;
    }

    public int getPeopleWaiting() {
        return peopleWaiting;
    }

    public int getAverageWaiting() {
        return averageWaiting;
    }
}
